package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A head unit model as the cloud describes it.
 */
public class ModelEntity implements Serializable {

    private int id;

    private String name;

    private String photo;

    private String hardwarePlatform;

    private String brand;

    private String instructionsLink;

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

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getHardwarePlatform() {
        return hardwarePlatform;
    }

    public void setHardwarePlatform(String hardwarePlatform) {
        this.hardwarePlatform = hardwarePlatform;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getInstructionsLink() {
        return instructionsLink;
    }

    public void setInstructionsLink(String instructionsLink) {
        this.instructionsLink = instructionsLink;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public String getTft() {
        return tft;
    }

    public void setTft(String tft) {
        this.tft = tft;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getAmplifier() {
        return amplifier;
    }

    public void setAmplifier(String amplifier) {
        this.amplifier = amplifier;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
