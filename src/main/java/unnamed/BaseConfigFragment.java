/*
 * Abstract fragment whose subclasses must supply a PrimaryConfig through getPrimaryConfig.
 */
package unnamed;

public abstract class BaseConfigFragment extends BaseFragment {
   public abstract PrimaryConfig getPrimaryConfig();
}
