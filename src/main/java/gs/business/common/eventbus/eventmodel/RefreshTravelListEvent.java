package gs.business.common.eventbus.eventmodel;

/**
 * Posted when the user's travel notes changed; flag true asks the lists to reload.
 */
public class RefreshTravelListEvent {

    private boolean flag;

    public RefreshTravelListEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
