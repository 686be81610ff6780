package app.model;

import java.util.ArrayList;

/**
 * One review of a tour: the reviewer, date, rating, comment, avatar and attached images.
 * An empty avatar URL means the avatar is drawn from avatarText.
 */
public class ReviewItem {
    private String userName;
    private String date;
    private double rating;
    private String comment;
    private String avatarText;
    private String avatarUrl;
    private ArrayList<TokenHolder> images;

    public ReviewItem(String userName, String date, double rating, String comment, String avatarText, String avatarUrl, ArrayList<TokenHolder> images) {
        this.userName = userName;
        this.date = date;
        this.rating = rating;
        this.comment = comment;
        this.avatarText = avatarText;
        this.avatarUrl = avatarUrl;
        this.images = images;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public double getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getAvatarText() {
        return avatarText;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ArrayList<TokenHolder> getImages() {
        return images;
    }

    /** The image URLs in the same order as getImages(). */
    public String[] getImageUrls() {
        String[] urls = new String[images.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = images.get(i).getToken();
        }
        return urls;
    }
}
