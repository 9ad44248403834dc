/*
 * Data holder for a reply that carries two lists, read from its "countries" and "states" keys.
 * Gson fills the fields, and the getters return those lists as they are.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryAndState
{
    /**
     * Stays null when the reply has no "countries" key, so callers of getCountryList must allow
     * for null.
     */
    @SerializedName("countries")
    private List<Country> mCountryList;

    @SerializedName("states")
    private List<State> mStateList;

    public List<Country> getCountryList()
    {
        return mCountryList;
    }

    public List<State> getStateList()
    {
        return mStateList;
    }
}
