package com.app.dhartiparivar.Model;

/**
 * One card of the business list, with the details that its dialog shows; vis_card is the full URL
 * of the visiting card image.
 */
public class BusinessModel {
    private String bus_name, vis_card, person_name, mob_1, mob_2, email, address, website;

    public String getBus_name() { return bus_name; }
    public void setBus_name(String bus_name) { this.bus_name = bus_name; }

    public String getVis_card() { return vis_card; }
    public void setVis_card(String vis_card) { this.vis_card = vis_card; }

    public String getPerson_name() { return person_name; }
    public void setPerson_name(String person_name) { this.person_name = person_name; }

    public String getMob_1() { return mob_1; }
    public void setMob_1(String mob_1) { this.mob_1 = mob_1; }

    public String getMob_2() { return mob_2; }
    public void setMob_2(String mob_2) { this.mob_2 = mob_2; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
}
