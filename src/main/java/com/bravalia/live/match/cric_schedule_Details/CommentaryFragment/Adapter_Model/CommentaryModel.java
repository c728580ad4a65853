/*
 * Immutable value object for one commentary row: the constructor sets the six strings once and
 * getters only read them back. The adapter reads every field except matchName, and it expects both
 * image fields to be empty strings, never null, when no picture exists.
 */
package com.bravalia.live.match.cric_schedule_Details.CommentaryFragment.Adapter_Model;

public class CommentaryModel {

    private String matchName;
    private String batsmanImage;
    private String bowlerImage;
    private String batsmanName;
    private String bowlerName;
    private String commentText;

    public CommentaryModel(String matchName, String batsmanImage, String bowlerImage, String batsmanName, String bowlerName, String commentText) {
        this.matchName = matchName;
        this.batsmanImage = batsmanImage;
        this.bowlerImage = bowlerImage;
        this.batsmanName = batsmanName;
        this.bowlerName = bowlerName;
        this.commentText = commentText;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getBatsmanImage() {
        return batsmanImage;
    }

    public String getBowlerImage() {
        return bowlerImage;
    }

    public String getBatsmanName() {
        return batsmanName;
    }

    public String getBowlerName() {
        return bowlerName;
    }

    public String getCommentText() {
        return commentText;
    }
}
