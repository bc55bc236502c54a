/*
 * Android screen that starts and stops AutoRedialService with a phone number and a retry count.
 * Picking an area in the spinner copies that area's number into the phone field. Start reads both
 * text fields and sends them to the service as the "PhoneNumber" and "RetryCount" extras. A count
 * that does not parse as an int stops the service from being started. Stop ends the service.
 */
package com.weldera.AutoDail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import net.youmi.android.AdManager;

public class AutoDailActivity extends Activity implements View.OnClickListener {
	ImageButton buttonStart;
	ImageButton buttonStop; 
	EditText pnumEdit;
	EditText retryEdit;
	String[] area;
	/**
	 * Holds one number per entry of area, in the same order, because a spinner position picks from
	 * both arrays.
	 */
	String[] areNums;

	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // 初始化有米广告相关的配置
  		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30,
  		    false);
  		
        area=getResources().getStringArray(R.array.area);
        areNums=getResources().getStringArray(R.array.area_num);
        buttonStart=(ImageButton)this.findViewById(R.id.Button_Start);
        buttonStop=(ImageButton)this.findViewById(R.id.Button_Stop);
        spinner = (Spinner) findViewById(R.id.selspinner);   
        pnumEdit=(EditText)this.findViewById(R.id.EditText_phoneNumber);
        retryEdit=(EditText)this.findViewById(R.id.EditText_RetryCount);
        
        //将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, area);
        
       
        spinner.setAdapter(adapter);            
        // The spinner also reports its first selection, so the phone field starts out holding the
        // first area's number.
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
            
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            
        spinner.setVisibility(View.VISIBLE);
        
        buttonStart.setOnClickListener(this);
        buttonStop.setOnClickListener(this);
    }
    @Override
    public void onClick(View v)
    {
    	switch(v.getId())
    	{
    	case R.id.Button_Start:
    		// If the service is already running, a second Start sends it the new extras instead of
    		// creating a second instance.
    		Intent msg=new Intent(AutoDailActivity.this, AutoRedialService.class);

    		String phoneNumber=this.pnumEdit.getText().toString();
    		int retryCount;
    		try {
    			// Reads the count as decimal ("010" gives 10); a sign is accepted, so negative counts
    			// get through. Blank text throws.
    			retryCount=Integer.parseInt(this.retryEdit.getText().toString());
    		} catch (NumberFormatException e) {
    			// No valid retry count entered; don't start the service
    			break;
    		}

            msg.putExtra("RetryCount", retryCount);
            // The phone number is sent as typed, even if it is empty.
            msg.putExtra("PhoneNumber", phoneNumber);
	        startService(msg);           		    		
    		break;
    	case R.id.Button_Stop:
    		// This works with an explicit Intent, so it needs no extras.
    		stopService(new Intent(this,AutoRedialService.class));
    		break; 		
    	}
    	
    }
    class  SpinnerSelectedListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {	
        	// The position comes from the area adapter, so areNums must have at least as many
        	// entries as area or this throws.
        	pnumEdit.setText(areNums[position]);
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0)
        {
        }
    }


}
