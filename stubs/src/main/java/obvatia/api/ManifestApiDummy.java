/* Stand-in for the ABSSolute client library: the class that the web modules load to check the library is there. */
package obvatia.api;

public class ManifestApiDummy {
}
