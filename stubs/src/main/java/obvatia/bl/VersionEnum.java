/* Stand-in for the ABSSolute application server: the ABSSolute programs whose version is checked. */
package obvatia.bl;

public enum VersionEnum {
    UHFMONITOR
}
