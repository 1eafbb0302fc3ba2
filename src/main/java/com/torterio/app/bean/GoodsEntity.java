/*
 * Holds one shop goods item as the cloud sends it, with getters for every field and a setter only
 * for category. It is Serializable and passed as an intent extra to the detail screen.
 */
package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A goods item of the shop. photos is a comma list of file names, feature a '#' list.
 */
public class GoodsEntity implements Serializable {

    /**
     * Matches GoodsCategory.getType(), which runs from 1 to 5.
     */
    private int category;

    /**
     * GoodsAdapter shows this with two decimals, so 9.5 reads as USD9.50.
     */
    private float price;

    private String model;

    private String brand;

    private int deleveryDays;

    /**
     * GoodsAdapter uses only the first comma entry for the grid thumb; an empty or null value
     * shows no picture.
     */
    private String photos;

    private String feature;

    private String paypalAddLink;

    private String paypalBuyLink;

    private String videoLink;

    private String detailLink;

    private String downloadLink;

    public int getCategory() {
        return category;
    }

    /**
     * category is the one field that code can change after loading.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public float getPrice() {
        return price;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public int getDeleveryDays() {
        return deleveryDays;
    }

    public String getPhotos() {
        return photos;
    }

    public String getFeature() {
        return feature;
    }

    public String getPaypalAddLink() {
        return paypalAddLink;
    }

    public String getPaypalBuyLink() {
        return paypalBuyLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public String getDownloadLink() {
        return downloadLink;
    }
}
