// Stand-in for the country picker library's CountryPicker (not served here): a bottom sheet listing countries with their dial codes.
package com.mukesh.countrypicker;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries and their calling codes come from libphonenumber's regions; names are shown in
 * the context's language, sorted.
 */
public class CountryPicker {

    private Context mContext;
    private OnCountryPickerListener mListener;

    private CountryPicker(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
    }

    public void showBottomSheet(AppCompatActivity activity) {
        final List<Country> countries = getCountries();
        List<String> labels = new ArrayList<>();
        for (Country country : countries) {
            labels.add(country.getName() + " (" + country.getDialCode() + ")");
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ListView listView = new ListView(activity);
        // Lets the list scroll inside the sheet instead of dragging the sheet.
        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mListener.onSelectCountry(countries.get(position));
            dialog.dismiss();
        });
        dialog.setContentView(listView);
        dialog.show();
    }

    private List<Country> getCountries() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Locale locale = ConfigurationCompat.getLocales(mContext.getResources().getConfiguration()).get(0);
        List<Country> countries = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            countries.add(new Country(new Locale("", region).getDisplayCountry(locale),
                    "+" + util.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    public static class Builder {

        private Context mContext;
        private OnCountryPickerListener mListener;

        public Builder with(Context context) {
            mContext = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            mListener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
