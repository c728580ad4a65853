/*
 * Holds the batsman name, wicket value and over for one fall-of-wicket row, all as strings set in
 * the constructor; the adapter joins the name and over for display.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model;

public class FowModel {

    String name;
    String fallofwicket;
    String fallofwicketover;

    public FowModel(String name, String fallofwicket, String fallofwicketover) {
        this.name = name;
        this.fallofwicket = fallofwicket;
        this.fallofwicketover = fallofwicketover;
    }

    public String getName() {
        return name;
    }

    public String getFallofwicket() {
        return fallofwicket;
    }

    public String getFallofwicketover() {
        return fallofwicketover;
    }

}
