/*
 * Flat serializable record for one suitable-list item: its id, Name and EName, creator and editor
 * names with their times kept as strings, an IsChecked flag and long codes for publish status and
 * type. Strings start empty and numbers at zero until assigned.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class SuitableList implements Serializable {
    private static final long serialVersionUID = 1L;
    public long SuitableId;
    public String Name = "";
    public String EName = "";
    public String Creator = "";
    public String DataChangeCreateTime = "";
    public String Editor = "";
    public String EditTime = "";
    public String DataChangeLastTime = "";
    public boolean IsChecked;
    public long PublishStatus;
    public long PublishStatusEnum;
    public long SuitableType;
}
