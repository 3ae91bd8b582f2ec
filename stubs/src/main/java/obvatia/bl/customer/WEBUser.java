/* Stand-in for the ABSSolute application server: a web user. The web module only names the class
   (users are rows of users.csv). */
package obvatia.bl.customer;

import java.io.Serializable;

public class WEBUser implements Serializable {
}
