/*
 * Holds one device record as plain fields, with a getter and a setter for each, and implements
 * Serializable so a whole record can go through Java serialization. The model appears twice:
 * modelId as a number and model as a ModelEntity object, and neither setter updates the other.
 * Setters store what they are given without checks, so any string field may be null.
 */
package com.torterio.app.bean;

import java.io.Serializable;

public class DeviceEntity implements Serializable {

    private int id;

    /**
     * Kept apart from model: setModelId leaves model as it is and setModel leaves this id as it
     * is, so a caller that changes one must also set the other to keep them matching.
     */
    private int modelId;

    private ModelEntity model;

    private String imie;

    private String bsp;

    private String mcu;

    private String serial;

    private String manufacturer;

    private String delivery;

    /**
     * A plain int, separate from the expiry string; nothing in this class derives one from the
     * other.
     */
    private int warranty;

    private String expiry;

    private String gmtCreate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getImie() {
        return imie;
    }

    public void setImie(String imie) {
        this.imie = imie;
    }

    public String getBsp() {
        return bsp;
    }

    public void setBsp(String bsp) {
        this.bsp = bsp;
    }

    public String getMcu() {
        return mcu;
    }

    public void setMcu(String mcu) {
        this.mcu = mcu;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public ModelEntity getModel() {
        return model;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }
}
