package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Key/value settings sent by the backend, with the task rate.
 */
public class ConfigInfoBean implements Serializable {

    /**
     * A list of pairs rather than a map: a lookup scans it, and nothing stops a key from appearing
     * twice.
     */
    private List<ConfigListBean> config_list;
    private TaskRateBean taskRate;

    public List<ConfigListBean> getConfig_list() {
        return config_list;
    }

    public TaskRateBean getTaskRate() {
        return taskRate;
    }

    public static class ConfigListBean implements Serializable {

        private String configKey;
        private String configValue;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }

    }

}
