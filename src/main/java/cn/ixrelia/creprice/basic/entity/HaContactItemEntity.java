/*
 * Holds one contact entry (image, office name, type, sale-or-lease text, contact and phone) and
 * defines when two entries count as the same, keeping equals and hashCode in step so duplicates
 * can be found in hash-based collections.
 */
package cn.ixrelia.creprice.basic.entity;

import android.text.TextUtils;

import java.util.Objects;

public class HaContactItemEntity {
    /**
     * Fields are package-private and mutable; changing type, officeName, contact or saleOrLease
     * while an item sits in a hash-based collection changes its hash.
     */
    String imageUrl;
    String officeName;
    int type;
    String saleOrLease;
    String contact;
    String tel;

    //null office: compare by contact instead
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof HaContactItemEntity) {
            HaContactItemEntity item = (HaContactItemEntity) o;
            // An item with an office name never matches one without, so the choice between office
            // name and contact is the same from both sides.
            if (TextUtils.isEmpty(this.officeName) != TextUtils.isEmpty(item.getOfficeName())) return false;
            if (TextUtils.isEmpty(item.getOfficeName())) {
                // Example: items with a null and an empty office name, both type 1, contact "A"
                // and the same saleOrLease are equal, because TextUtils.isEmpty treats null and ""
                // alike; imageUrl and tel never take part in the comparison.
                return (this.type == item.type) && Objects.equals(this.contact, item.contact) && Objects.equals(this.saleOrLease, item.saleOrLease);
            } else {
                return (this.type == item.type) && Objects.equals(this.officeName, item.officeName) && Objects.equals(this.saleOrLease, item.saleOrLease);
            }
        }
        return false;
    }

    public String getContact() {
        return contact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getSaleOrLease() {
        return saleOrLease;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares in the same branch, so equal items always
        // share a hash code.
        if (TextUtils.isEmpty(officeName)) {
            return Objects.hash(this.type, contact, saleOrLease);
        } else {
            return Objects.hash(this.type, officeName, saleOrLease);
        }
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setSaleOrLease(String saleOrLease) {
        this.saleOrLease = saleOrLease;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
