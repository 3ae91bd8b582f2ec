/* Stand-in for the ABSSolute application server: a customer. The web module only names the class
   (customers reach it as DTONumber, from customers.csv). */
package obvatia.bl.customer;

import java.io.Serializable;

public class Customer implements Serializable {
}
