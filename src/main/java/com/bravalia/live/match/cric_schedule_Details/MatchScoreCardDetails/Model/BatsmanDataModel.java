/*
 * Holds one batsman's scorecard line as plain strings, set once by the constructor and read
 * through getters, so runs, balls and strike rate reach the adapter as text and are shown as
 * given.
 */
package com.bravalia.live.match.cric_schedule_Details.MatchScoreCardDetails.Model;

public class BatsmanDataModel {
    String playerId;
    String shortName;
    String name;
    String runs;
    String balls;
    String strikeRate;
    String howOut;
    String fallOfWicket;
    String imageUrl;
    String HomeId;
    String HomeName;

    /**
     * The parameters come in a different order from the fields: short name, name, id, image URL,
     * then the figures, dismissal, fall of wicket and home id and name, so callers must pass them
     * in this order.
     */
    public BatsmanDataModel(String shortName, String name, String playerId, String imageUrl, String runs, String balls, String strikeRate, String howOut, String fallOfWicket, String homeId, String homeName) {
        this.shortName = shortName;
        this.name = name;
        this.playerId = playerId;
        this.runs = runs;
        this.balls = balls;
        this.strikeRate = strikeRate;
        this.howOut = howOut;
        this.fallOfWicket = fallOfWicket;
        this.imageUrl = imageUrl;
        HomeId = homeId;
        HomeName = homeName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getHowOut() {
        return howOut;
    }

    public String getFallOfWicket() {
        return fallOfWicket;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHomeId() {
        return HomeId;
    }

    public String getHomeName() {
        return HomeName;
    }
}
