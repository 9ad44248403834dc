// Stand-in for the country picker library's Country (not served here): a country with its dial code.
package com.mukesh.countrypicker;

public class Country {

    private String mName;
    private String mDialCode;

    public Country(String name, String dialCode) {
        mName = name;
        mDialCode = dialCode;
    }

    public String getName() {
        return mName;
    }

    /**
     * The calling code with a leading plus, e.g. "+91".
     */
    public String getDialCode() {
        return mDialCode;
    }
}
