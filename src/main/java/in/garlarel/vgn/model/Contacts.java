/*
 * Gson wrapper for a reply that nests the contact object under the contact key.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Contacts
{
    @SerializedName("contact")
    private Contact mContact;

    public Contact getContact()
    {
        return mContact;
    }
}
