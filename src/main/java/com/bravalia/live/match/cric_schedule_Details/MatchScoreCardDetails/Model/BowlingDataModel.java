/*
 * Holds one bowler's scorecard line as strings fixed at construction; the adapter reads the name,
 * image URL and figures, and the overs text also decides the name colour there.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model;

public class BowlingDataModel {
    String id;
    String name;
    String runsConceded;
    String wickets;
    String overs;
    String economy;
    String imageURL;
    String AwayId;
    String AwayName;

    /**
     * Parameters run name, id, image URL, then runs conceded, wickets, overs, economy and the away
     * id and name, which differs from the field order.
     */
    public BowlingDataModel(String name, String id, String imageURL, String runsConceded, String wickets, String overs, String economy, String awayId, String awayName) {
        this.name = name;
        this.id = id;
        this.imageURL = imageURL;
        this.runsConceded = runsConceded;
        this.wickets = wickets;
        this.overs = overs;
        this.economy = economy;
        AwayId = awayId;
        AwayName = awayName;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getRunsConceded() {
        return runsConceded;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getEconomy() {
        return economy;
    }



    public String getId() {
        return id;
    }



    public String getAwayId() {
        return AwayId;
    }

    public String getAwayName() {
        return AwayName;
    }
}
