/*
 * View model that exposes configuration state as flows. The constructor reads the saved nickname,
 * starts configState at Ready and publishes a read-only view of it. It then fetches or
 * creates a cached flow for "keep_other_configs" in the StateHandle's store, defaulting to true.
 * Finally it combines the items of the primary repository, the logger's state and the preferences
 * flow into a ConfigUiState that is shared in this view model's scope.
 */
package unnamed;

import java.util.LinkedHashMap;

public class ConfigState extends ScopedViewModel {
   public final StateHandle config;
   public final Dispatcher ioScope;
   public final Dispatcher mainScope;
   public final String nickname;
   public final StateOwner logger;
   public final MutableStateHolder configState;
   public final ValueFlow configFlow;
   public final ValueFlow keepOtherConfigsFlow;
   public final NfcKeyWriter reducer;
   public final Object sink;
   public final Repository sourceRepo;
   public final Repository sourceRepoSecondary;
   public final ValueFlow combinedFlow;

   public ConfigState(StateHandle config, Dispatcher ioScope, Dispatcher mainScope, NfcKeyWriter reducer, Object sink, Repository sourceRepo, Repository sourceRepoSecondary, StateOwner logger, PreferenceHolder preferences) {
      this.config = config;
      this.ioScope = ioScope;
      this.mainScope = mainScope;
      this.reducer = reducer;
      this.sink = sink;
      this.sourceRepo = sourceRepo;
      this.sourceRepoSecondary = sourceRepoSecondary;
      this.logger = logger;
      // A missing "nickname" entry becomes the empty string, so nickname is never null.
      String storedNickname = (String)config.get("nickname");
      String resolvedNickname;
      if (storedNickname == null) {
         resolvedNickname = "";
      } else {
         resolvedNickname = storedNickname;
      }

      this.nickname = resolvedNickname;
      this.configState = new MutableStateHolder(Ready.INSTANCE);
      this.configFlow = FlowOps.readOnly(this.configState);
      Boolean defaultKeepOther = true;
      Holder store = config.store;
      // The store keeps cached flows in tertiary and secondary and raw values in primary. Which
      // flow map is used depends only on whether tertiary already contains the key.
      LinkedHashMap mutableFlows = (LinkedHashMap)store.tertiary;
      LinkedHashMap defaults = (LinkedHashMap)store.primary;
      ValueFlow keepOther;
      Object flow;
      // A cached flow for the key is reused; a missing one is created from the stored or default value.
      if (mutableFlows.containsKey("keep_other_configs")) {
         flow = mutableFlows.get("keep_other_configs");
         if (flow == null) {
            // True is written into the defaults map only when no value is stored there yet, so a
            // previously saved value takes precedence over the default.
            if (!defaults.containsKey("keep_other_configs")) {
               defaults.put("keep_other_configs", defaultKeepOther);
            }

            flow = new MutableStateHolder(defaults.get("keep_other_configs"));
            mutableFlows.put("keep_other_configs", flow);
         }

         keepOther = FlowOps.readOnly((MutableStateHolder)flow);
      } else {
         // When tertiary lacks the key, the flow is looked up in, and if needed created in,
         // secondary instead, using the same default rule.
         LinkedHashMap flows = (LinkedHashMap)store.secondary;
         flow = flows.get("keep_other_configs");
         if (flow == null) {
            if (!defaults.containsKey("keep_other_configs")) {
               defaults.put("keep_other_configs", defaultKeepOther);
            }

            flow = new MutableStateHolder(defaults.get("keep_other_configs"));
            flows.put("keep_other_configs", flow);
         }

         keepOther = FlowOps.readOnly((MutableStateHolder)flow);
      }

      this.keepOtherConfigsFlow = keepOther;
      // The order of these three sources is the order in which their values are handed to the
      // ConfigCombiner.
      DataFlow[] sources = new DataFlow[]{sourceRepo.source.items, logger.state, preferences.store.flow};
      // Until the combined flow emits, readers see a ConfigUiState with all four flags false.
      // Sharing follows SharingPolicy(5000L) within this view model's scope.
      this.combinedFlow = FlowOps.stateIn(new CombineFlow(sources, new ConfigCombiner(4, null), (byte) 6), ViewModels.scope(this), new SharingPolicy(5000L), new ConfigUiState(false, false, false, false));
   }

}
