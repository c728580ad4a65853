package com.bravalia.live.match.user_Chatting;

/**
 * The result of one ball of the current over, as the feed gives it ("0" to "7", "W", ...).
 */
public class cric_scoremodel {
    private final String batting;

    public cric_scoremodel(String batting) {
        this.batting = batting;
    }

    public String getBatting() {
        return batting;
    }
}
