/*
 * Plain holder for one listed group. The list rows read its name, its image path, which Picasso
 * loads, and its link, which a tap opens as a VIEW intent; the other fields are filled through
 * setters only.
 */
package com.allerel.whatsapppublicgroup.models;

public class Group {

    private int categoryId;
    private int groupId;
    private String groupName;
    private String image;
    /**
     * The address GroupAdapter opens on tap; it is passed to Uri.parse as it is stored.
     */
    private String link;
    private String groupOwner;
    private String ownerContact;
    private String language;
    private String country;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public void setOwnerContact(String ownerContact) {
        this.ownerContact = ownerContact;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
