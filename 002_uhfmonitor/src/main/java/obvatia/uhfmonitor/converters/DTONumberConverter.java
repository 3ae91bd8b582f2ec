/*
 * Converts a request string to a DTONumber and back for a JSF component. A numeric string becomes
 * a DTONumber carrying that ID, and getAsString returns the ID as text. Null input, blank input or
 * input exactly equal to the localized lblAll label yields null, as does any non-DTONumber value.
 */
package obvatia.uhfmonitor.converters;

import obvatia.dto.DTONumber;
import obvatia.uhfmonitor.util.Utils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.FacesConverter;

@FacesConverter("DTONumberConverter")
public class DTONumberConverter implements Converter{

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		if(value != null && !Utils.getMessageFromResourceFile("lblAll").getSummary().equals(value) && value.trim().length() > 0){
			try{
				return new DTONumber(Long.parseLong(value));
			}catch(NumberFormatException e){
                // Any string Long.parseLong rejects, such as "7x" or an overlong number, is
                // reported as an error message instead of propagating.
                throw new ConverterException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Conversion Error",
                        "Not a valid customer."));
			}
		}else{
			return null;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if(value instanceof DTONumber)
			return String.valueOf(((DTONumber) value).getID());
		else 
			return null;
	}

}
