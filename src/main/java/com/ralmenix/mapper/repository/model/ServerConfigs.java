/*
 * Wraps the full ServerConfig list; getServerConfigs returns null when no list was set.
 */
package com.ralmenix.mapper.repository.model;

import java.util.List;

/**
 * Every server setting, in one reply.
 */
public class ServerConfigs {
    private List<ServerConfig> serverConfigs;

    public List<ServerConfig> getServerConfigs() {
        return serverConfigs;
    }
}
