/* Stand-in for the ABSSolute application server: its server manager (version and self test, from server.csv). */
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

import java.io.Serializable;
import java.util.List;

public class AppServerMgr implements Serializable {

    AppServerMgr() {
    }

    /**
     * @return 0 when the server is well, 1 warning, 2 error, -1 unknown
     */
    public int getServerSelfTestStatus() throws ServerArchipelException {
        return server().integer("selfTestStatus");
    }

    public String getServerVersion() throws ServerArchipelException {
        return server().text("version");
    }

    private StubData.Row server() throws ServerArchipelException {
        List<StubData.Row> rows = StubData.read("server");
        if (rows.isEmpty()) {
            throw new ServerArchipelException("No row in table server");
        }
        return rows.get(0);
    }
}
