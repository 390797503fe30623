/*
 * Bundles four service objects into one holder. The constructor stores each argument as given,
 * with no null check, and the final fields keep those references for the proxy's whole life.
 */
package com.zerog.ia.api.pub;

import unnamed.ZeroGInstallerService;
import unnamed.ZeroGPanelService;
import unnamed.ZeroGResourceService;
import unnamed.ZeroGUtilityService;

/**
 * What the flow hands each panel in setupUI: the services a panel's custom code may use.
 */
public class CustomCodePanelProxy
{
    /**
     * The fields are public and final, so a panel reads each service directly, and nothing can
     * swap one out after construction.
     */
    public final ZeroGPanelService panelService;
    public final ZeroGResourceService resourceService;
    public final ZeroGUtilityService utilityService;
    public final ZeroGInstallerService installerService;

    public CustomCodePanelProxy(ZeroGPanelService panelService, ZeroGResourceService resourceService, ZeroGUtilityService utilityService, ZeroGInstallerService installerService)
    {
        this.panelService = panelService;
        this.resourceService = resourceService;
        this.utilityService = utilityService;
        this.installerService = installerService;
    }
}
