package com.app.dhartiparivar.Model;

/**
 * One member of either member list; the executive list also fills designation and bus_address.
 */
public class MemberModel {
    private String name, mobile, village_name, samaj, address, designation, bus_address;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getVillage_name() { return village_name; }
    public void setVillage_name(String village_name) { this.village_name = village_name; }

    public String getSamaj() { return samaj; }
    public void setSamaj(String samaj) { this.samaj = samaj; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }

    public String getBus_address() { return bus_address; }
    public void setBus_address(String bus_address) { this.bus_address = bus_address; }
}
