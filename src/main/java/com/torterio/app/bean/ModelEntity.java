/*
 * Carries one head unit model's cloud details for display: id, name, photo, platform, brand, links
 * and hardware specs. Only id and name have setters; the other fields are read through getters
 * alone. It is Serializable, so a model can travel in an intent extra.
 */
package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A head unit model as the cloud describes it.
 */
public class ModelEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape, and adding or
     * removing a field changes it.
     */
    private int id;

    private String name;

    private String photo;

    /**
     * Shares its name with the hardwarePlatform parameter of the goods and Q&A list requests.
     */
    private String hardwarePlatform;

    private String brand;

    /**
     * An address opened as is, so it must be a full link for the browser's view intent.
     */
    private String instructionsLink;

    /**
     * ram, rom, tft, processor and amplifier are kept as text and are not parsed here.
     */
    private String ram;

    private String rom;

    private String tft;

    private String processor;

    private String amplifier;

    private String dist;

    private String shop;

    private String manufacturer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getHardwarePlatform() {
        return hardwarePlatform;
    }

    public String getBrand() {
        return brand;
    }

    public String getInstructionsLink() {
        return instructionsLink;
    }

    public String getRam() {
        return ram;
    }

    public String getRom() {
        return rom;
    }

    public String getTft() {
        return tft;
    }

    public String getProcessor() {
        return processor;
    }

    public String getAmplifier() {
        return amplifier;
    }

    public String getDist() {
        return dist;
    }

    public String getShop() {
        return shop;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
