/*
 * Contact entry whose equality depends on whether an office name is present. With an office name,
 * entries match on type, office name and sale-or-lease value; without one, they match on type,
 * contact and sale-or-lease value. hashCode follows the same split, so equal entries hash alike
 * and duplicates collapse when used in a HashSet or as HashMap keys.
 */
package com.ixlezo.entity;

import android.text.TextUtils;

import java.util.Objects;

public class HaContactItemEntity {

     /**
      * Fields are package-private, so code in com.ixlezo.entity can read them directly without the
      * getters.
      */
     String officeName;//中介名称
     int type;
    String saleOrLease;//挂牌还是出租
    String contact;//联系人
    String tel;//联系电话
    String imageUrl;//图片


    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSaleOrLease() {
        return saleOrLease;
    }

    public void setSaleOrLease(String saleOrLease) {
        this.saleOrLease = saleOrLease;
    }


    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HaContactItemEntity)) return false;

        // An entry with an office name never matches one without, so a.equals(b) and
        // b.equals(a) agree.
        HaContactItemEntity that = (HaContactItemEntity) o;
        // TextUtils.isEmpty counts both null and "" as empty, so an entry with a null office name
        // and one with "" take the same branch.
        if (TextUtils.isEmpty(officeName) != TextUtils.isEmpty(that.getOfficeName())) return false;
        // Without an office name, entries are matched by contact instead
        if (TextUtils.isEmpty(that.getOfficeName())) {
            // Example: two entries with no office name, type 1, contact "A" and the same
            // sale-or-lease value are equal even if their tel or imageUrl differ, since neither
            // branch looks at those fields.
            return type == that.type &&
                    Objects.equals(contact, that.contact)
                    &&
                    Objects.equals(saleOrLease, that.saleOrLease);
        } else {
            return type == that.type &&
                    Objects.equals(officeName, that.officeName) &&
                    Objects.equals(saleOrLease, that.saleOrLease);

        }

    }

    @Override
    public int hashCode() {

        // Branches on this object's office name only. This is enough because equals already
        // requires both sides to be on the same branch, so the hash stays consistent with equals.
        if (TextUtils.isEmpty(this.getOfficeName())) {
            return Objects.hash(type, contact, saleOrLease);
        } else {
            return Objects.hash(type, officeName, saleOrLease);
        }
    }
}
