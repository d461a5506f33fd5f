package gs.business.model.db;

/**
 * Entity mapped to table "ctrip_destination_paipai".
 */
public class GSPaiPaiEntity {

    private String data;
    private Long id;
    /** Not-null value. */
    private String uuid;

    private static final long serialVersionUID = 6025441895739447301L;

    public GSPaiPaiEntity() {
    }

    /**
     * Argument order id, uuid, data matches the column order the DAO reads from the cursor.
     */
    public GSPaiPaiEntity(Long id, String uuid, String data) {
        this.data = data;
        this.id = id;
        this.uuid = uuid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The stored paipai as its JSON text (the data column). */
    public String getJson() {
        return data;
    }

}
