package com.wellaren.net.bean;

import java.io.Serializable;
import java.util.List;

public class IndiaDistrictListBean implements Serializable {

    /**
     * Gson fills this from the key state_list. Each entry carries only a name.
     */
    private List<DistrictBean> state_list;

    public List<DistrictBean> getState_list() {
        return state_list;
    }

    public static class DistrictBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

    }

}
