// Stand-in for the country picker library's listener (not served here): told which country was tapped.
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {

    void onSelectCountry(Country country);
}
