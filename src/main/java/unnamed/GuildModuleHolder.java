/*
 * Holds a reference to the GuildManager it was created for.
 */
package unnamed;

class GuildModuleHolder {
   GuildModuleHolder(GuildManager manager) {
      this.manager = manager;
   }

   final GuildManager manager;
}
