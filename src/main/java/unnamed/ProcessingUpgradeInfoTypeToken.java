package unnamed;

import com.rennonix.ga.service.util.UpgradeInfo;

class ProcessingUpgradeInfoTypeToken extends wd<UpgradeInfo> {
    final UpgradeManager manager;

    ProcessingUpgradeInfoTypeToken(UpgradeManager manager) {
        this.manager = manager;
    }
}
