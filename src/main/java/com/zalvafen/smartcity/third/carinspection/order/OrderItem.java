/*
 * Holds one order row: name, number, address, time, coordinates, driver flags, charge status, car
 * number, car id and fee. Values are read through getters, and some are set after construction.
 */
package com.zalvafen.smartcity.third.carinspection.order;

public class OrderItem {
    private double longitude;
    private double latitude;
    private String name;
    private String num;
    private String address;
    private String time;
    private boolean driver;
    private int chargeStatus;
    private boolean driverPay;
    private String carNum;
    String money;
    String carId;
    /**
     * Defaults to false with the no-arg constructor and true with the full one. OrderListLoader
     * clears it when the appointment time is empty, and OrderItemClickListener uses it to choose
     * which screen opens.
     */
    boolean valid;


    /**
     * Leaves name, number and the other strings null and valid false; only the coordinates are set
     * explicitly to zero.
     */
    public OrderItem() {
        longitude = 0;
        latitude = 0;
    }

    /**
     * Coordinates start at zero, and money and carId stay null until their setters run, as
     * OrderListLoader does right after construction.
     */
    public OrderItem(String name, String num, String time, String address, boolean driver, int chargeStatus, boolean driverPay, String carNum) {
        this.longitude = 0;
        this.latitude = 0;
        this.name = name;
        this.num = num;
        this.address = address;
        this.time = time;
        this.driver = driver;
        this.chargeStatus = chargeStatus;
        this.driverPay = driverPay;
        this.carNum = carNum;
        valid = true;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCarId(String carid) {
        this.carId = carid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMoney() {
        return money;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCarId() {
        return carId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDriver() {
        return driver;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public boolean isDriverPay() {
        return driverPay;
    }

    public String getCarNum() {
        return carNum;
    }
}
