/*
 * Holds one list row: seven text columns plus an image string, filled from a JSON row's "kolom0"
 * to "kolom6" and "image" by Kota and Negara and read by the card adapters. The values are set
 * once in the constructor and exposed through getters only.
 */
package com.oblatec.myradio;

public class adapterUniversalwithImage {

    private String textreport0;
    private String textreport1;
    private String textreport2;
    private String textreport3;
    private String textreport4;
    private String textreport5;
    private String textreport6;
    private String image;

    /**
     * Argument order must match the getter numbers, because the adapter routes on textreport2 and
     * textreport6 and colours by textreport3. Nulls are accepted here, but the adapter calls
     * equals on those three values.
     */
    public adapterUniversalwithImage(String textreport0, String textreport1, String textreport2, String textreport3, String textreport4, String textreport5, String textreport6, String image) {
        this.textreport0 = textreport0;
        this.textreport1 = textreport1;
        this.textreport2 = textreport2;
        this.textreport3 = textreport3;
        this.textreport4 = textreport4;
        this.textreport5 = textreport5;
        this.textreport6 = textreport6;
        this.image = image;
    }



    public String getTextreport1() {
        return textreport1;
    }

    public String getTextreport2() {
        return textreport2;
    }

    public String getTextreport3() {
        return textreport3;
    }

    public String getTextreport4() {
        return textreport4;
    }

    public String getTextreport5() {
        return textreport5;
    }

    public String getTextreport6() {
        return textreport6;
    }

    public String getTextreport0() {
        return textreport0;
    }

    public String getImage() {
        return image;
    }
}
