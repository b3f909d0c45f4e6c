/*
 * Second half of DataLoadTask: it runs from the post to mainHandler, copies each department map
 * into a new list and passes the list to departmentAdapter.setItems. It relies on DataLoadTask
 * having assigned departments before posting.
 */
package com.evredex.doctor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ListUpdateTask
    implements Runnable
{

    ListUpdateTask(DataLoadTask dataloadtask)
    {
        owner = dataloadtask;
    }

    @Override
    public void run()
    {
        List<Map<String, Object>> list = new ArrayList<>();
        for(Iterator iterator = owner.activity.departments.iterator(); iterator.hasNext();)
        {
            Map map = (Map)iterator.next();
            list.add(map);
        }

        owner.activity.departmentAdapter.setItems(list);
    }

    final DataLoadTask owner;
}
