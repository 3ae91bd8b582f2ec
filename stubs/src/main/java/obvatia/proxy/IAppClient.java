/* Stand-in for the ABSSolute client library: what a client program offers the server proxy. */
package obvatia.proxy;

import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;
import obvatia.util.ServerConfiguration;

import java.util.List;

public interface IAppClient {

    void fillAndCheckVersion() throws ABSUtil.WrongClassPathOrder, InvalidVersionException, ServerArchipelException;

    void handleException(Exception e, boolean logOnly, boolean exitOnFinally);

    void handleWithLogOnly(Exception e, String message);

    void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations);

    String getClientVersion();

    void addToLog(String message);
}
