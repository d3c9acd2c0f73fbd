/*
 * Pairs a list of AgentDealInfo entries with an agentLeaderboard string; getItems hands back the
 * very list that was set, so edits through it change this object.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AgentCommunityInfo implements Serializable {
    private ArrayList<AgentDealInfo> items;
    private String agentLeaderboard;


    public String getAgentLeaderboard() {
        return agentLeaderboard;
    }

    public ArrayList<AgentDealInfo> getItems() {
        return items;
    }


    public void setAgentLeaderboard(String agentLeaderboard) {
        this.agentLeaderboard = agentLeaderboard;
    }

    public void setItems(ArrayList<AgentDealInfo> items) {
        this.items = items;
    }

}
