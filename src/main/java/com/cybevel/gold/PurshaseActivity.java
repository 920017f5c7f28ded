/*
 * Sells an upgrade through PayPal and offers ways to leave the screen. onCreate inserts a PayPal
 * checkout button into a layout. Each tap on it builds a fixed USD 5.0 goods payment and starts
 * PayPal's checkout activity. The outcome arrives in onActivityResult, which passes the returned
 * pay key and this device's UUID to DeviceManager.validateDevice, then opens MainActivity or shows
 * an error dialog. Other buttons close the screen, open the market link or open ContactActivity;
 * the menu can show the device UUID, and the back key is not passed on.
 */
package com.cybevel.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cybevel.managers.DeviceManager;
import com.cybevel.util.IDFactory;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;
import java.util.Currency;

public class PurshaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.purshase);
		
		// Any exception while setting up PayPal is only logged, so the close, market and contact
		// buttons below are still wired even when the checkout button is never added.
		try{
			// The click listener later calls PayPal.getInstance(), so it depends on this
			// initialization having succeeded.
			PayPal pp = PayPal.initWithAppID(   this.getBaseContext(), "YOUR_PAYPAL_APP_ID", 1 );
			CheckoutButton launchPayPalButton = pp.getCheckoutButton( this.getBaseContext(),  1, 2);
	        
			LinearLayout paypalLayout =(LinearLayout)findViewById(R.id.paypalLinearLayout);
	        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);  
			launchPayPalButton.setLayoutParams(params); 
	        paypalLayout.addView(launchPayPalButton);
	        
	        // A new PayPalPayment is built on every tap, so each checkout starts from the same
	        // fixed amount, recipient and currency.
	        OnClickListener checkoutListener = new OnClickListener() {
				
				public void onClick(View v) {
					PayPalPayment newPayment = new PayPalPayment();
		            newPayment.setCurrencyType(Currency.getInstance("USD"));           // must be in ISO 4217 format
		            newPayment.setRecipient("payments@merchant.example");
		            BigDecimal subtotal = new BigDecimal("5.0");
		            newPayment.setSubtotal(subtotal);
		            newPayment.setPaymentType(0); // goods
		            newPayment.setMerchantName("ExampleSoft");

		            Intent paypalIntent = PayPal.getInstance().checkout(newPayment, PurshaseActivity.this); 
		            // Request code 1 is passed, but onActivityResult only looks at resultCode, so
		            // any launched activity's result goes through the same handling.
		            startActivityForResult(paypalIntent, 1);

				}
			};
	        launchPayPalButton.setOnClickListener(checkoutListener);
			
		}catch(Exception e){Log.w("PurshaseActivity -> Create",e.getMessage());}
		
		
		Button closeButton = (Button)findViewById(R.id.closeBuyButton);
		closeButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				
				// kill current activity and return to last activity
				finish();
				
			}
		});
		
		
		
		Button marketButton = (Button)findViewById(R.id.upgradeButton);
		marketButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The target link comes from the static UpdateActivity.payedMarketPath, so
				// changing that field changes where this button goes.
				Intent newIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(UpdateActivity.payedMarketPath));
				
				startActivity(newIntent);
				
			}
		});
		
		// Contact US
		Button contactUSButton = (Button)findViewById(R.id.expiredContactUSButton);
		contactUSButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				
		    	Intent i = new Intent(PurshaseActivity.this,ContactActivity.class );
				startActivity(i);
				// Finishing here means returning from ContactActivity does not come back to this
				// screen.
				finish();
				
			}
		});

		
		super.onCreate(savedInstanceState);
	}
	
	
	
	/**
	 * MENU HANDLING
	 */
	@Override  
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // The device-ID item is made visible for this screen's menu.
        MenuItem item = menu.findItem(R.id.mnuID);
		item.setVisible(true);
        return true;
    }
	@Override  
    public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
	        // Handle item selection
			case R.id.mnuContact: {
				Intent i = new Intent(this,ContactActivity.class );
				startActivity(i);
				break;
			}
			case R.id.mnuClose: {
				finish(); // kill current activity
				break;
			}
			case R.id.mnuID: {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(PurshaseActivity.this);
			    // This is the same UUID string that onActivityResult sends with the pay key for
			    // validation.
			    builder.setMessage(new IDFactory(PurshaseActivity.this).getDeviceUuid().toString());
			    builder.setTitle("Device ID");
	        	builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});	 
				builder.show();
				break;
	        }
        }
		
		// True is returned for every item, including ids not matched above.
		return true;
    }
	
	/**
	 * BACK BUTTON
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
		    // The back key is reported as unhandled and super.onKeyDown is not called for it; the
		    // screen is left through Close, the menu or the other buttons.
		    return false;
	    } 
	    else 
	    {
	       return super.onKeyDown(keyCode, event);
	    }
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	
		// Only RESULT_OK and code 2 are handled; any other result code, such as a cancel, does
		// nothing.
		switch(resultCode)
    	{
	    	case Activity.RESULT_OK:
	    		String payKey = data.getStringExtra("com.paypal.android.PAY_KEY");    	            
	            	    		

	            // A true result starts MainActivity without finishing this activity, so it stays
	            // on the back stack; false shows a generic error dialog.
	            if(DeviceManager.validateDevice(new IDFactory(PurshaseActivity.this).getDeviceUuid().toString(), payKey)){
		            // return to main activity
		            Intent intent = new Intent().setClass(PurshaseActivity.this, MainActivity.class);
		            startActivity(intent);
	            }else{
	            	AlertDialog.Builder builder = new AlertDialog.Builder(PurshaseActivity.this);
				    builder.setMessage("Error when getting payment");
				    builder.setTitle("Error");
		        	builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});	 
					builder.show();
	            }
	            
	    		break;
	    		
	    	// PayPal payment failure
	    	case 2:
	    		// The error ID and message are joined with one space for the dialog text.
	    		String errorID = data.getStringExtra( "com.paypal.android.ERROR_ID" );
				String errorMessage = data.getStringExtra( "com.paypal.android.ERROR_MESSAGE" );
				
				AlertDialog.Builder builder = new AlertDialog.Builder(PurshaseActivity.this);
			    builder.setMessage(errorID + " " + errorMessage);
			    builder.setTitle("Error");
	        	builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});	 
				builder.show();
				
				break;
	    	    		
    	}
    	
    }
	
}
