package app.business.model.log;

/** What a business tab log is about: the item, its position, its kind and the page's element type. */
public class BusinessLogItem {
    public enum Type { COUPON, COUPON_MORE_BUTTON }

    public final Object item;
    public final int position;
    public final Type type;
    public final int elementType;

    public BusinessLogItem(Object item, Type type, int elementType) {
        this(item, -1, type, elementType);
    }

    public BusinessLogItem(Object item, int position, Type type, int elementType) {
        this.item = item;
        this.position = position;
        this.type = type;
        this.elementType = elementType;
    }
}
