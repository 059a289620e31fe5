package app.business.model;

/** An item of a business profile's business tab (its coupons, its goods, ...). */
public interface BusinessModel {
}
