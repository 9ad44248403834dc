/*
 * Declares writes for four kinds of records, with one LiveData read for each kind. Country and
 * State are written and read as lists, while AboutUs and Contact are handled as single objects.
 */
package in.garlarel.vgn.db.dao;

import androidx.lifecycle.LiveData;

import in.garlarel.vgn.model.AboutUs;
import in.garlarel.vgn.model.Contact;
import in.garlarel.vgn.model.Country;
import in.garlarel.vgn.model.State;

import java.util.List;

public interface GeneralDao {

    void insertContact(Contact contact);

    void insertCountryList(List<Country> country);

    void insertStateList(List<State> state);

    void insertAboutUs(AboutUs aboutUs);

    LiveData<List<Country>> getCountries();

    LiveData<List<State>> getStates();

    LiveData<AboutUs> getAboutUs();

    LiveData<Contact> getContact();
}
