package cn.ixrelia.fytpersonal.view;

/** Saves the edited fields of a published house; the result comes back through the callback. */
public interface EditHouseService {

    /**
     * Every field is a String, price included; the outcome comes only through callback.
     */
    void editHouse(String city, String saleOrLease, String dealCode, String originId, String price,
            String priceUnit, String headline, String note, String goods, String pay,
            String meetingTime, String chummage, String fwpt, UploadCallback callback);
}
