package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A goods item of the shop. photos is a comma list of file names, feature a '#' list.
 */
public class GoodsEntity implements Serializable {

    private int category;

    private float price;

    private String model;

    private String brand;

    private int deleveryDays;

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

    public void setCategory(int category) {
        this.category = category;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getDeleveryDays() {
        return deleveryDays;
    }

    public void setDeleveryDays(int deleveryDays) {
        this.deleveryDays = deleveryDays;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getPaypalAddLink() {
        return paypalAddLink;
    }

    public void setPaypalAddLink(String paypalAddLink) {
        this.paypalAddLink = paypalAddLink;
    }

    public String getPaypalBuyLink() {
        return paypalBuyLink;
    }

    public void setPaypalBuyLink(String paypalBuyLink) {
        this.paypalBuyLink = paypalBuyLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
