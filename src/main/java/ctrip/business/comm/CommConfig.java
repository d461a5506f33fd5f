package ctrip.business.comm;

import java.util.ArrayList;

/**
 * @name what application's comm config should contain
 */
public class CommConfig {

    /**
     * TEST adds the extra log.txt copy in BaseException. PRODUCT turns off all CommLogUtil logcat
     * output.
     */
    public static enum EnvTypeEnum {

        ENV_TYPE_TEST, ENV_TYPE_SPESCIAL, ENV_TYPE_PRODUCT

    };

    private ICommConfigSource commConfigSource;

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance.
     */
    private static CommConfig commConfig;

    /**
     * <p>
     * the getInstance of CommConfig
     * </p>
     */
    public synchronized static CommConfig getInstance() {
        if (commConfig == null) {
            commConfig = new CommConfig();
        }

        return commConfig;
    }

    /**
     * <p>
     * your application should set the config source in case
     * </p>
     * 
     * @param commConfigSource [*config values from your own app]
     */
    public void setCommConfigSource(ICommConfigSource commConfigSource) {
        this.commConfigSource = commConfigSource;
    }

    /**
     * <p>
     * the config source
     * </p>
     * 
     * @return the config source you defined
     */
    public ICommConfigSource getCommConfigSource() {
        return commConfigSource;
    }

    /**
     * <p>
     * ICommConfigSource is the base interface for Connection's env variables
     * </p>
     */
    public interface ICommConfigSource {

        public EnvTypeEnum getCurrentEnvType();

        public ArrayList<String> getMainIPList();

        public ArrayList<String> getPaymentIPList();

        public String getMainServerForDNS();

        public String getPaymentServerForDNS();

        public int getMainHotShortPort();

        public int getPaymentHotShortPort();

        public int getLongPort();

        public String getTestMainIP();

        public int getTestMainPort();

        public String getTestPaymentIP();

        public int getTestPaymentPort();

        public String getSpeciallMainIP();

        public int getSpecialMainPort();

        public String getSpecialPaymentIP();

        public int getSpecialPaymentPort();

        public String getVersion();

        public String getSystemCode();

        public String getValidExtSourceStr();

        public String getLanguage();

        public String getClientID();

        public void saveClientID(String cilentID);

        public String getClientIDByClient();

        public String getDefaultClientID();

        public String getSourceID();

        public String getUserID();

        public String getDeviceID();

        public String getLoginTikcet();
    }

}
