// Stand-in for JEI (not the real JEI): the plugin interface a mod implements for JEI.
package mezz.jei.api;

public interface IModPlugin {
}
