package com.app.dhartiparivar.Model;

/**
 * One card of the business list; vis_card is the full URL of the visiting card image.
 */
public class BusinessModel {
    private String bus_name, vis_card;

    public String getBus_name() { return bus_name; }
    public void setBus_name(String bus_name) { this.bus_name = bus_name; }

    public String getVis_card() { return vis_card; }
    public void setVis_card(String vis_card) { this.vis_card = vis_card; }
}
