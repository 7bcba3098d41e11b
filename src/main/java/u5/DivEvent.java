package u5;

/**
 * An event of a div item, named, with its payload.
 */
public final class DivEvent {
    public final String name;
    public final Object payload;

    public DivEvent(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
