/*
 * Plain holder of one feed entry's text fields and sixteen image strings, all stored as given with
 * no checks. MainActivity creates one per JSON object, fills it through the setters, and later
 * reads the image getters to build the list of pictures passed to the gallery screen. The image
 * setters have package access, so only code in com.elvizo.bikn can fill those slots, while every
 * getter is public.
 */
package com.elvizo.bikn;

public class Item {
    private String header;
    private String data ;
    private String numero ;
    /**
     * MainActivity's JSON loop does not set this field, so items built there return null from
     * GetNome.
     */
    private String nome ;
    /**
     * Image slots filled from the feed keys image1 through image16; a slot holds whatever string
     * the feed gave, and the list click handler in MainActivity drops slots equal to the empty
     * string.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;
    private String Image5;
    private String Image6;
    private String Image7;
    private String Image8;
    private String Image9;
    private String Image10;
    private String Image11;
    private String Image12;
    private String Image13;
    private String Image14;
    private String Image15;
    private String Image16;

    /**
     * Each setter simply replaces the stored reference, so a second call overwrites the earlier
     * value and null is accepted.
     */
    public void SetHeader(String value) {
          header=value;
    }
    public String GetHeader() {
        return header;
    }
    public void SetData(String value) {
        data=value;
    }
    public String GetData() {
        return data;
    }
    public void SetNumero(String value) {
        numero=value;
    }
    public String GetNumero() {
        return numero;
    }
    public void SetNome(String value) { nome=value; }
    public String GetNome() {
        return nome;
    }

    void SetImage1(String data) { Image1=data; }
    public String GetImage1() {
        return Image1;
    }
    void SetImage2(String data) { Image2=data; }
    public String GetImage2() {
        return Image2;
    }
    void SetImage3(String data) { Image3=data; }
    public String GetImage3() {
        return Image3;
    }
    void SetImage4(String data) { Image4=data; }
    public String GetImage4() {
        return Image4;
    }
    void SetImage5(String data) { Image5=data; }
    public String GetImage5() {
        return Image5;
    }
    void SetImage7(String data) { Image7=data; }
    public String GetImage7() {
        return Image7;
    }
    void SetImage8(String data) { Image8=data; }
    public String GetImage8() {
        return Image8;
    }
    void SetImage9(String data) { Image9=data; }
    public String GetImage9() {
        return Image9;
    }
    void SetImage10(String data) { Image10=data; }
    public String GetImage10() {
        return Image10;
    }
    void SetImage11(String data) { Image11=data; }
    public String GetImage11() {
        return Image11;
    }
    void SetImage12(String data) { Image12=data; }
    public String GetImage12() {
        return Image12;
    }

    void SetImage13(String data) { Image13=data; }
    public String GetImage13() {
        return Image13;
    }
    void SetImage14(String data) { Image14=data; }
    public String GetImage14() {
        return Image14;
    }
    void SetImage15(String data) { Image15=data; }
    public String GetImage15() {
        return Image15;
    }
    void SetImage16(String data) { Image16=data; }
    public String GetImage16() {
        return Image16;
    }
    void SetImage6(String data) { Image6=data; }
    public String GetImage6() {
        return Image6;
    }
}
